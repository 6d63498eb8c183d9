package com.zenmeza.mouse.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Des:基于BASE64的CarNum识别，采用百度Aippapi
 * 单例
 */
public class CarNumUtil {
    private static final String TAG = "CarNumUtil";

    private ExecutorService fixedThreadPool;

    private static final CarNumUtil ourInstance = new CarNumUtil();
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * For example, 8 CPUs give max(2, min(7, 4)) = 4, and 1 CPU gives 2.
     */
    private static final int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * For example, 8 CPUs give 17.
     */
    private static final int maximumPoolSize = CPU_COUNT * 2 + 1;

    public static CarNumUtil getInstance() {
        return ourInstance;
    }

    private CarNumUtil() {
        // One thread more than the CPU count, e.g. 9 on 8 CPUs.
        fixedThreadPool = Executors.newFixedThreadPool(CPU_COUNT + 1);
    }

    /**
     * Returns the body only on HTTP 200, and "" on any other status or exception.
     */
    public static String sendPost(String url, String param) {
        OutputStream out = null;
        try {
            URL realUrl = new URL(url);

            // 打开和URL之间的连接
            HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
            // 设置通用的请求属性
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Accept", "*/*");
            // 只要 gzip：读取时按 Content-Encoding 解压
            conn.setRequestProperty("Accept-Encoding", "gzip");
            conn.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.9");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Cookie", "BAIDUID=" + strToMD5(System.currentTimeMillis() + "") + ":FG=1");
            conn.setRequestProperty("Origin", "https://cloud.baidu.com");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/63.0.3239.132 Safari/537.36");
            // Must match the bytes written below. Both use getBytes() with the default charset.
            conn.setRequestProperty("Content-Length", param.getBytes().length + "");
            conn.setRequestProperty("Referer", "https://cloud.baidu.com/product/ocr/general");

            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            // 获取URLConnection对象对应的输出流
            out = conn.getOutputStream();
            // 发送请求参数
            out.write(param.getBytes());
            // flush输出流的缓冲
            out.flush();
            // The output is closed before the response code is read, which ends the request body.
            out.close();
            if (conn.getResponseCode() == 200) {
                // The body is decompressed only when the server marks it gzip.
                return readIO("gzip".equals(conn.getContentEncoding()) ? new GZIPInputStream(conn.getInputStream()) : conn.getInputStream());
            }
        } catch (Exception e) {
            System.out.println("发送 POST 请求出现异常！" + e.toString());
            e.printStackTrace();
        }
        return "";
    }

    //读取文件，转为byte[]
    public static byte[] readFile(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while (-1 != (n = fis.read(buffer))) {
                output.write(buffer, 0, n);
            }
            fis.close();
            return output.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty array on failure, so an empty file and a read error look the same.
        return new byte[]{};
    }

    // 读取流，转为String
    public static String readIO(InputStream in) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while (-1 != (n = in.read(buffer))) {
                bos.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever the response declares.
            return new String(bos.toByteArray(), "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // "" on failure, the same as an empty body.
        return "";
    }

    /**
     * 开始识别
     *
     * @param path
     */
    public void OCR(final String path) {
        LogUtil.d(TAG, "开始识别：" + path);
        // The data URI is form-encoded because base64 holds + / = characters that a form body
        // would misread.
        final String param = "image={base64}&image_url=&type=license_plate&detect_direction=false"
                .replace("{base64}", URLEncoder.encode("data:image/png;base64," + ImgUtil.imageToBase64(path)));
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The result is only logged; nothing is returned to the caller of OCR.
                    String re = sendPost("http://cloud.baidu.com/aidemo", param);
                    LogUtil.d(TAG, "识别成功：" + re);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 将字符串转成MD5值
     *
     * @param string
     * @return
     */
    public static String strToMD5(String string) {
        // Stays "" if the digest fails.
        String s = new String();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
            byte[] tmp = md5.digest();          // 加密
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < tmp.length; i++) {
                // Bytes are signed, so -1 becomes 255 and prints "ff". Values below 16 get a
                // leading zero, e.g. 10 prints "0a". 16 bytes give 32 hex characters.
                int val = tmp[i];               // 取第 i 个字节，转为无符号值
                if (val < 0) {
                    val += 256;
                }
                if (val < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(val));
            }
            s = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
