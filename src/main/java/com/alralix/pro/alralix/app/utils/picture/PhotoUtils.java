/*
 * Helpers that make a deep copy of an ArrayList of Serializable items, write such a list to a
 * file, read it back, and build a timestamped JPEG file name. All three list methods use Java
 * object serialization. On failure, deepCopy and loadFromFile return null and saveToFile returns
 * without signalling anything. The copy and the file round trip therefore give back new objects,
 * not the originals.
 */
package com.alralix.pro.alralix.app.utils.picture;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PhotoUtils {

    /**
     * Writes the whole list into an in-memory byte buffer and reads it back, so the result and
     * every element it reaches are new objects. Every element must be serializable all the way
     * down; otherwise writeObject throws and null is returned. A null src serializes as null and
     * comes back as null.
     */
    static <T extends Serializable> ArrayList<T> deepCopy(ArrayList<T> src) {
        ByteArrayInputStream byteIn = null;
        ObjectInputStream in = null;
        ByteArrayOutputStream byteOut = null;
        ObjectOutputStream out = null;
        ArrayList<T> dest = null;
        try {
            // 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
            byteOut = new ByteArrayOutputStream();
            out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            // 将流序列化成对象
            byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            in = new ObjectInputStream(byteIn);
            // The object read is the list written just above, so this unchecked cast matches what
            // was stored.
            dest = (ArrayList<T>) in.readObject();
        } catch (Exception e) {
        } finally {
            if (byteIn != null) {
                try {
                    byteIn.close();
                } catch (IOException ignored) {
                }
            }
            if (byteOut != null) {
                try {
                    byteOut.close();
                } catch (IOException ignored) {
                }
            }
        }
        return dest;
    }

    /**
     * 保存数据对象到指定文件中，如果发生异常立即退出
     *
     * @param obj      持久化数据对象
     * @param filePath 要持久化到的文件路径
     */
    static <T extends Serializable> void saveToFile(ArrayList<T> obj, String filePath) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = new FileOutputStream(filePath);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
        } catch (IOException e) {
        } finally {
            // Closing oos first flushes its buffered bytes into fos; the later fos.close() is then
            // a second close, which FileOutputStream permits.
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 从文件中读取数据，并构造成相应对象，如果发生异常立即退出
     *
     * @param filePath 要读取的文件路径
     * @return 读取所得对象
     */
    static <T extends Serializable> ArrayList<T> loadFromFile(String filePath) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;

        try {
            fis = new FileInputStream(filePath);
            ois = new ObjectInputStream(fis);
            // The finally block still closes both streams before this value reaches the caller.
            return (ArrayList<T>) ois.readObject();
        } catch (IOException ex) {
        } catch (ClassNotFoundException ex) {
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException ignored) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached when the file is missing or unreadable, or when a stored class cannot be loaded.
        return null;
    }

    /**
     * Builds "IMG_" followed by an 8-digit date, an underscore and a 6-digit 24-hour time, then
     * ".jpg". IMG is quoted so its letters are not read as pattern letters. Two calls within the
     * same second return the same name.
     */
    public static String createFileName() {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        Date dateTime = new Date(System.currentTimeMillis());
        String date = dateTimeFormat.format(dateTime);
        return date + ".jpg";
    }
}
