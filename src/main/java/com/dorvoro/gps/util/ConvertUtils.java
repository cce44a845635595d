/*
 * Converts between hex and binary strings by parsing them as a long.
 */
package com.dorvoro.gps.util;

/**
 * 进制转换
 */
public class ConvertUtils {
    //16进制转二进制
    public static String string2Binary(String string){
        //把十六进制字符串转变成二进制
        String result = Long.toBinaryString(Long.parseLong(string,16));
        // Pads to four bits per hex digit. For example, "0A" parses to 10, giving "1010"; 2*4-4
        // leaves 4 zeros, so the result is "00001010".
        int length = string.length()*4 - result.length();
        //位数高位补0
        if(length>0){
            StringBuffer buffer = new StringBuffer();
            for (int i = 1; i <= length; i++) {
                buffer.append("0");
            }
            return buffer.toString()+result;
        }
        return result;
    }

    public static String binary2Hex(String bytes){
        // Leading zeros are dropped: "00001010" gives "A". More than 64 bits, or a value above
        // Long.MAX_VALUE, throws NumberFormatException.
        String hex = Long.toHexString(Long.parseLong(bytes,2)).toUpperCase();
        return hex;
    }
}
