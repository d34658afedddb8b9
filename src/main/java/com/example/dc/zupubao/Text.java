/*
 * Runs as a plain Java program that prints Tool.isTel results for sixteen landline-style strings,
 * then a divider, then Tool.isMobileExact results for four mobile-style strings. Each printed line
 * is the boolean followed directly by the input with no separator, for example true033-88888888 or
 * false033-88888888, so the two values must be told apart by eye.
 */
package com.example.dc.zupubao;

import com.example.dc.zupubao.util.Tool;

public class Text {
    /**
     * The inputs vary the area-code length, the separator (hyphen, space or none) and the
     * local-number length. They also include a leading 1, a six-digit and a nine-digit local part,
     * and a number beginning with 400.
     */
    public static void main(String[] args) {
        System.out.println(Tool.isTel("033-88888888") + "033-88888888");
        System.out.println(Tool.isTel("033-7777777") + "033-7777777");
        System.out.println(Tool.isTel("0444-88888888") + "0444-88888888");
        System.out.println(Tool.isTel("0444-7777777") + "0444-7777777");
        System.out.println(Tool.isTel("033 88888888") + "033 88888888");
        System.out.println(Tool.isTel("033 7777777") + "033 7777777");
        System.out.println(Tool.isTel("0444 88888888") + "0444 88888888");
        System.out.println(Tool.isTel("0444 7777777") + "0444 7777777");
        System.out.println(Tool.isTel("03388888888") + "03388888888");
        System.out.println(Tool.isTel("0337777777") + "0337777777");
        System.out.println(Tool.isTel("044488888888") + "044488888888");
        System.out.println(Tool.isTel("04447777777") + "04447777777");
        System.out.println(Tool.isTel("133-88888888") + "133-88888888");
        System.out.println(Tool.isTel("033-666666") + "033-666666");
        System.out.println(Tool.isTel("0444-999999999") + "0444-999999999");
        System.out.println(Tool.isTel("4001234567") + "4001234567");

        System.out.println("-------------------------------");
        System.out.println(Tool.isMobileExact("13912345678") + "13912345678");
        System.out.println(Tool.isMobileExact("18512345678") + "18512345678");
        System.out.println(Tool.isMobileExact("11111111111") + "11111111111");
        System.out.println(Tool.isMobileExact("18888888888") + "18888888888");

    }

}
