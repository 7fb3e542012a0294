/*
 * Converts between byte arrays and hex text: bytesToHexString writes two lowercase digits per
 * byte, and hexStringToBytes uppercases its input before reading digit pairs, so its output
 * round-trips.
 */
package com.syravan.ai.industry.utils;

/**
 * Conversions between byte arrays and hex strings
 */
public class ByteToHashCode {
	
	/**
	 * 将字节数组输出成十六进制字符串，每个字节两位
	 */
	public static String bytesToHexString(byte[] src){
		StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input gives null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns a negative byte into 0 to 255, e.g. -1 becomes 255 and
            // prints as ff; a value under 16 such as 10 gives a and gets a leading 0.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
	}

	/**
	 * 将hex的字符串，转成byte数组  <br/>
	 * 两个字符变成一个byte
	 * @param hexString 字符串
	 * @return 转换后的byte数组
	 */
	public static byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();  
		// Integer division drops the last character of odd-length input, e.g. abc yields the
		// single byte 0xAB.
		int length = hexString.length() / 2;  
		char[] hexChars = hexString.toCharArray();  
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));  
		}
		return d;
	}

	/**
	 * 根据char字符来返回其对于的byte值
	 */
	private static byte charToByte(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}  
	
}
