package com.syravan.ai.industry.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a phrase: the text between the two separator characters in the inner colour, the rest
 * in the outer colour; the separators themselves are dropped. "同意<隐私政策>" with "<>" gives
 * "同意隐私政策" with "隐私政策" in the inner colour.
 */
public class ColorPhrase {

    private final String pattern;
    private String separator = "{}";
    private int innerColor;
    private int outerColor;

    private ColorPhrase(String pattern) {
        this.pattern = pattern;
    }

    public static ColorPhrase from(String pattern) {
        return new ColorPhrase(pattern);
    }

    /**
     * Two characters: the opening and the closing separator.
     */
    public ColorPhrase withSeparator(String separator) {
        this.separator = separator;
        return this;
    }

    public ColorPhrase innerColor(int color) {
        this.innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        this.outerColor = color;
        return this;
    }

    public CharSequence format() {
        char open = separator.charAt(0);
        char close = separator.charAt(separator.length() - 1);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean inner = false;
        int start = 0;
        for (int i = 0; i <= pattern.length(); i++) {
            boolean end = i == pattern.length();
            char c = end ? 0 : pattern.charAt(i);
            if (end || (!inner && c == open) || (inner && c == close)) {
                if (i > start) {
                    int from = builder.length();
                    builder.append(pattern, start, i);
                    builder.setSpan(new ForegroundColorSpan(inner ? innerColor : outerColor), from, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                inner = !end && !inner;
                start = i + 1;
            }
        }
        return builder;
    }
}
