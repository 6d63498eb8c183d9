package com.mylhyl.acp;

/** Stand-in for Acp's options (com.mylhyl, not served by any registry): the permissions to ask for. */
public class AcpOptions {
    final String[] mPermissions;

    private AcpOptions(String[] permissions) {
        mPermissions = permissions;
    }

    public static class Builder {
        private String[] mPermissions;

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(mPermissions);
        }
    }
}
