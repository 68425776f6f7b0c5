/*
 * Turns plain text into a SpannableStringBuilder where web-style URLs and 11-digit mobile numbers
 * become colored clickable spans. The URL pass runs first, then the phone pass scans the same
 * original text; each match gets its own span, whose click either opens the link in a viewer or
 * opens the dialer with the number.
 */
package com.alralix.pro.alralix.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.alralix.pro.alralix.mvp.ui.view.spannable.ColorClickableSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLinkifier {
    public static SpannableStringBuilder linkify(final String text) {
        SpannableStringBuilder spannableStringBuilder;
        // Null or empty input returns an empty builder without scanning.
        if (!TextUtils.isEmpty(text)) {
            spannableStringBuilder = new SpannableStringBuilder(text);
            try {
                //匹配url地址
                String regex = "(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    final String url = matcher.group();
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    spannableStringBuilder.setSpan(new ColorClickableSpan() {

                        @Override
                        public void onClick(View view) {
                            Uri uri = Uri.parse(url);
                            Context context = view.getContext();
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                            context.startActivity(intent);
                        }
                    }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                //匹配手机号
                Matcher phoneMatcher = Pattern.compile("[1][34578][0-9]{9}").matcher(text);
                // One of 3, 4, 5, 7 or 8 must follow the leading 1, as in "13812345678"; no
                // boundaries are required, so digits inside a longer run can match.
                while (phoneMatcher.find()) {
                    final String phone = phoneMatcher.group();
                    if (TextUtils.isEmpty(phone)) {
                        continue;
                    }

                    spannableStringBuilder.setSpan(new ColorClickableSpan() {

                        @Override
                        public void onClick(View view) {
                            Context context = view.getContext();
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            // NEW_TASK lets the dial screen start from a non-activity context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }, phoneMatcher.start(), phoneMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } catch (Exception e) {
                // An exception keeps the spans already set and returns that partial builder.
                e.printStackTrace();
            }
        } else {
            spannableStringBuilder = new SpannableStringBuilder();
        }
        return spannableStringBuilder;
    }
}
