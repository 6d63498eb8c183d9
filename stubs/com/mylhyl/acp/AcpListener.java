package com.mylhyl.acp;

import java.util.List;

/** Stand-in for Acp's listener (com.mylhyl, not served by any registry). */
public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
