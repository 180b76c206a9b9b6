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
                byte bys[] = new byte[1024];
                int len;
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                String str = "";
                // A request may take several reads: read until it parses as a whole JSON object.
                while (!isWhole(str)) {
                    len = is.read(bys);
                    if (len == -1) return;
                    received.write(bys, 0, len);
                    str = new String(received.toByteArray());
                }
                System.out.println(str);

                String str1[]= getStr(str, "lines");
                String str2[]= getStr(str, "answers");
                List<Integer> list = judgeEqual(str1,str2);
                JSONArray array = JSONArray.parseArray(JSON.toJSONString(list));
                String upper = array.toString();
                OutputStream os = client.getOutputStream();
                os.write(upper.getBytes());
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

    private static boolean isWhole(String str) {
        try {
            return JSONObject.parseObject(str) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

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

    public List<Integer> judgeEqual(String[] str1,String[] str2){
        String temp[] = correctType(str1, "lines");
        String temp1[] = correctType(str2, "answers");
        int length1 = temp.length;
        int length2 = temp1.length;
        ArrayList<Integer> str3 = new ArrayList<Integer>();
        for(int j=0;j<length2;j++){
            boolean flag = true;
            found_label:
            for(int i=0;i<length1;i++){
                if(temp[i].indexOf('=')!=-1&&(temp[i].indexOf('=')!=temp[i].lastIndexOf('='))){
                    String temp2[] = ExpressionUtils.EqualitySplit(temp[i]);
                    for(int k=0;k<temp2.length;k++) {
                        if (mapleComputationCore.judge(temp2[k], temp1[j])||temp2[k].equals(temp1[j])) {
                            str3.add(i);
                            flag = false;
                            break found_label;
                        }
                    }
                }else{
                    if (mapleComputationCore.judge(temp[i], temp1[j])||temp[i].equals(temp1[j])) {
                        str3.add(i);
                        flag = false;
                        break found_label;
                    }
                }
            }
            if(flag==true){
                str3.add(-1);
            }
        }
        return str3;
    }

    public static String[] correctType(String[] s,String flag){
        for(int i=0;i<s.length;i++){
            if( s[i].indexOf("\\",0)==-1){
                s[i]=s[i];
            }
            else {
                s[i]=flag;
            }
        }

        for(int i=0;i<s.length;i++){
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
