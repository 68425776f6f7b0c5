/*
 * Builds three fixed tag lists once at class load, each TagBean carrying a zero-based id and a tag
 * string offset from that id.
 */
package com.alralix.pro.alralix.app.utils;

import android.os.Environment;

import com.alralix.pro.alralix.mvp.model.entity.TagBean;

import java.util.ArrayList;
import java.util.List;

public class TagData {
    public static final String dcimPath;
    public static List<TagBean> longTags;
    public static List<TagBean> ageTags;
    public static List<TagBean> shortTags;

    static {
        dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        shortTags = new ArrayList<>();
        // 53 entries: id 0 has tag "13" and id 52 has tag "65".
        for (int i = 0; i < 53; i++) {
            TagBean tagBean = new TagBean();
            tagBean.setTag((i + 13) + "");
            tagBean.setId(i);
            shortTags.add(tagBean);
        }
        longTags = new ArrayList<>();
        // 81 entries with tags "140" through "220".
        for (int i = 0; i < 81; i++) {
            TagBean tagBean = new TagBean();
            tagBean.setTag((i + 140) + "");
            tagBean.setId(i);
            longTags.add(tagBean);
        }
        ageTags = new ArrayList<>();
        // 101 entries with tags "35" through "135".
        for (int i = 0; i < 101; i++) {
            TagBean tagBean = new TagBean();
            tagBean.setTag((i + 35) + "");
            tagBean.setId(i);
            ageTags.add(tagBean);
        }
    }
}
