/*
 * Handles one client connection. It reads bytes until they form a complete JSON object, pulls out
 * the "lines" and "answers" string arrays and turns each entry from LaTeX into the core's syntax,
 * replacing any entry that contains a backslash with a placeholder. For every answer it finds the
 * first matching line and replies with a JSON array of line indices, -1 for no match, before
 * closing the socket. All connection threads share one static computation core.
 */
package edu.pelvivex.auto.reasoning.core.maple.chuiMaoWang;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import edu.pelvivex.auto.reasoning.core.maple.MapleComputationCore;
import edu.pelvivex.auto.reasoning.factory.CASCoreFactory;
import edu.pelvivex.auto.reasoning.utils.ExpressionUtils;
import edu.pelvivex.auto.reasoning.utils.LaTeX2Maple.LatexParse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class  ServerThread implements Runnable {
    /**
     * The core is fetched once when the class initialises and shared by every thread; if the
     * factory returns another type, the cast throws and class initialisation fails.
     */
    private static MapleComputationCore mapleComputationCore = (MapleComputationCore) CASCoreFactory.getCore();
    private Socket client;
    public ServerThread(Socket client) {
        this.client = client;
    }
    @Override
    public void run() {
        try {

            boolean flag = true;
            while (flag) {

                InputStream is = client.getInputStream();
                byte buffer[] = new byte[1024];
                int len;
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                String str = "";
                // A request may take several reads: read until it parses as a whole JSON object.
                while (!isWhole(str)) {
                    len = is.read(buffer);
                    // If the peer closes before a whole object arrives, the thread returns without
                    // replying; finally still closes the socket.
                    if (len == -1) return;
                    received.write(buffer, 0, len);
                    // All bytes received so far are decoded each time, not just the latest chunk,
                    // so a multi-byte character split across two reads stays intact.
                    str = new String(received.toByteArray());
                }
                System.out.println(str);

                String lines[]= getStr(str, "lines");
                String answers[]= getStr(str, "answers");
                List<Integer> matches = judgeEqual(lines,answers);
                String reply = JSON.toJSONString(matches);
                OutputStream os = client.getOutputStream();
                os.write(reply.getBytes());
                // finally closes the socket again, which Socket.close allows on an already closed
                // socket.
                client.close();
                flag = false;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any RuntimeException from parsing counts as incomplete input, so the read loop goes on
     * reading.
     */
    private static boolean isWhole(String str) {
        try {
            return JSONObject.parseObject(str) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Each element is cast to String, so every entry under the key must be a JSON string or the
     * cast throws.
     */
    public static String[] getStr(String x,String index){

        JSONObject jo = JSONObject.parseObject(x);
        JSONArray data = jo.getJSONArray(index);
        int len=data.size();
        String str[] = new String[len];

        for (int i = 0; i < data.size(); i++) {
            str[i] = (String) data.get(i);
        }
        return str;
    }

    /**
     * Gives one index per answer: the first line that matches wins through the labelled break.
     * With the sample client's lines, answer "c=5" gives 7 unless judge accepts an earlier line.
     */
    public List<Integer> judgeEqual(String[] lines,String[] answers){
        String mapleLines[] = correctType(lines, "lines");
        String mapleAnswers[] = correctType(answers, "answers");
        int length1 = mapleLines.length;
        int length2 = mapleAnswers.length;
        ArrayList<Integer> matches = new ArrayList<Integer>();
        for(int j=0;j<length2;j++){
            boolean flag = true;
            found_label:
            for(int i=0;i<length1;i++){
                // True only for two or more '=' signs, e.g. "e=c/a=5/4"; each part is then
                // compared to the answer on its own.
                if(mapleLines[i].indexOf('=')!=-1&&(mapleLines[i].indexOf('=')!=mapleLines[i].lastIndexOf('='))){
                    String parts[] = ExpressionUtils.EqualitySplit(mapleLines[i]);
                    for(int k=0;k<parts.length;k++) {
                        if (mapleComputationCore.judge(parts[k], mapleAnswers[j])||parts[k].equals(mapleAnswers[j])) {
                            matches.add(i);
                            flag = false;
                            break found_label;
                        }
                    }
                }else{
                    if (mapleComputationCore.judge(mapleLines[i], mapleAnswers[j])||mapleLines[i].equals(mapleAnswers[j])) {
                        matches.add(i);
                        flag = false;
                        break found_label;
                    }
                }
            }
            if(flag){
                matches.add(-1);
            }
        }
        return matches;
    }

    /**
     * Different placeholders for lines and answers keep two replaced entries from being equal by
     * equals. The array is changed in place and also returned.
     */
    public static String[] correctType(String[] s,String flag){
        for(int i=0;i<s.length;i++){
            if( s[i].indexOf("\\",0)!=-1){
                s[i]=flag;
            }
        }

        for(int i=0;i<s.length;i++){
            // Identity comparison spots exactly the slots assigned flag above; a received entry
            // whose text merely equals flag is a different object and still gets converted.
            if(s[i]!=flag){
                s[i]= LatexParse.getLaTeX2Maple(s[i]);
            }
        }

        return s;
    }
    public static void main(String[] args) {
        String str[] = {"3abcd"};
        String str1[] = {"x^{2}/16-y^{2}/9=1","ss"};
        String str3[] = correctType(str,"lines");
        for (String s : str3) {
            System.out.println("lines   "+s);
        }
        String str4[] = correctType(str1,"answers");
        for (String s : str4) {
            System.out.println("answers   "+s);
        }


    }
}
