/*
 * Replaces each "[/name]" tag in the text with an HTML img tag whose image address ends in
 * emoji_name.png, so the emoji can be shown inline.
 */
package com.alvivo.skiing.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具类
 */
public class EmojiUtils {

    /**
     * 转换表情
     */
    public static String changeStrWithEmoji(String content) {
        Pattern pattern = Pattern.compile("\\[\\/(.+?)\\]");//[/emoji]
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();//[/emoji]
            // substring(2, length - 1) strips "[/" and "]", so "[/smile]" yields smile. replace
            // swaps every copy of that tag at once.
            content = content.replace(group, "<img src=\"" + "http://203.0.113.10/emoji/emoji_" + group.substring(2, group.length() - 1) + ".png" + "\"/>");
        }
        return content;
    }
}
