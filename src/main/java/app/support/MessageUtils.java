/*
 * Helpers for a chat feature: a random digit uid kept in a .uid.txt file through FileStorage, and
 * conversion between ChatMessage lists and JSON arrays. parseMessages and toJsonArray share the
 * keys content, time, source and read.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.feedback.ui.ChatMessage;

public abstract class MessageUtils {

    /**
     * Appends 20 digits, each (int)(Math.random()*10) in the range 0 to 9. The result is kept as a
     * String, so a leading 0 survives.
     */
    public static String generateUid() {
        ArrayList random = new ArrayList();
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < 20; i++) {
            double ident = Math.random() * 10;
            sb.append((int) ident);
        }
        String pn = sb.toString();
        if (random.contains(pn)) {
            generateUid();
        } else {
            random.add(pn);
            return pn;
        }
        return "";
    }

    /**
     * Reads the stored uid when .uid.txt exists. Otherwise it creates the file, generates a uid
     * and writes it if it is non-empty. The generated value is returned regardless of the write.
     */
    public static String getOrCreateUid(Context context) {
        String output = "";
        String pubPath = FileStorage.getUidDirectory(context);
        File fPublic1 = new File(FileStorage.getUidDirectory(context), ".uid.txt");
        if (!fPublic1.exists()) {
            FileStorage.createFile(pubPath, ".uid.txt");
            output = MessageUtils.generateUid();
            if (!TextUtils.isEmpty(output))
                FileStorage.writeFile(output, pubPath, ".uid.txt");
        } else {
            output = FileStorage.readFile(pubPath, ".uid.txt");
        }
        return output;
    }

    /**
     * A non-numeric source throws NumberFormatException, which this catch does not handle. A
     * JSONException, such as a missing key, stops parsing and returns the messages built so far.
     */
    public static ArrayList parseMessages(String strJson) {
        ArrayList msgs = new ArrayList();
        try {
            JSONArray newMsgs = new JSONArray(strJson);
            for (int i = 0; i < newMsgs.length(); i++) {
                ChatMessage m = new ChatMessage();
                JSONObject msgJSON = newMsgs.getJSONObject(i);
                m.content = msgJSON.getString("content");
                m.type = Integer.valueOf(msgJSON.getString("source"));
                m.time = msgJSON.getString("time");
                m.read = msgJSON.getBoolean("read");
                msgs.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgs;
    }

    /**
     * time must be epoch milliseconds given as a string. It is formatted in the default time zone,
     * so "0" gives 1970-01-01 00:00:00 only under UTC. read is set to false for every message.
     */
    public static ArrayList parseMessagesWithTime(String strJson) {
        ArrayList msgs = new ArrayList();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            JSONArray newMsgs = new JSONArray(strJson);
            for (int i = 0; i < newMsgs.length(); i++) {
                JSONObject msgJSON = newMsgs.getJSONObject(i);
                ChatMessage m = new ChatMessage();
                m.content = msgJSON.getString("content");
                m.type = Integer.valueOf(msgJSON.getString("source"));
                long time = Long.parseLong(msgJSON.getString("time"));
                m.createdAt = time;
                Date date = new Date(time);
                m.time = sdf.format(date);
                java.util.Date now = new java.util.Date(time);
                String day = now.toString();
                m.read = false;
                msgs.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgs;
    }

    /**
     * source is written as an int. A JSONException skips only that message, and a non-ChatMessage
     * element throws ClassCastException.
     */
    public static JSONArray toJsonArray(ArrayList msgs) {
        JSONArray jsonMsgs = new JSONArray();
        for (int i = 0; i < msgs.size(); i++) {
            JSONObject msg = new JSONObject();
            try {
                msg.put("content", ((ChatMessage) msgs.get(i)).content);
                msg.put("time", ((ChatMessage) msgs.get(i)).time);
                msg.put("source", ((ChatMessage) msgs.get(i)).type);
                msg.put("read", ((ChatMessage) msgs.get(i)).read);
                jsonMsgs.put(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonMsgs;
    }

}
