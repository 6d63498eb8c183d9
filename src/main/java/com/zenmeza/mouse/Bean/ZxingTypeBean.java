/*
 * Carries one fixed string that picks the QR screen's mode or the content to encode.
 */
package com.zenmeza.mouse.Bean;

/**
 * 打开二维码页面：reslove 扫码，result 显示结果，其它为要生成二维码的内容
 */
public class ZxingTypeBean {
    private String value;

    public ZxingTypeBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
