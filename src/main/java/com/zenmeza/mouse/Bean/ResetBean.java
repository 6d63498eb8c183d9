package com.zenmeza.mouse.Bean;

/**
 * ID 重置完成，提示重启APP
 */
public class ResetBean {
}
