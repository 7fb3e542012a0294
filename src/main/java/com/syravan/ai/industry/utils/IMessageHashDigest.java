package com.syravan.ai.industry.utils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public interface IMessageHashDigest {
    /**
     * Interface fields are implicitly public static final. These are algorithm names accepted by
     * java.security.MessageDigest.getInstance.
     */
    public static String SHA_1 = "SHA-1";
    public static String MD5_32 = "MD5";

    public String digest();

    /**
     * Using to string digest
     *
     * @param text
     *            to digest
     * @return digest'result
     */
    public String digest(String text);

    /**
     * Using to bytes digest
     *
     * @param bytes
     *            array to digest
     * @return
     */
    public String digest(byte[] bytes);

    public String digest(File file);

    public String digest(InputStream fis);

    public String digest(String text, InputStream fis);

    public String digest(InputStream fis, OutputStream fos);

    public void update(byte[] bytes);

    public void update(byte[] bytes, int offset, int length);

}
