/*
 * Sends one fixed JSON request holding "answers" and "lines" arrays to the matching server on
 * localhost port 10010 and prints the reply it gets back.
 */
package edu.pelvivex.auto.reasoning.core.maple.chuiMaoWang;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class Client {
    public static void main(String[] args) throws IOException {
        Socket s = new Socket("localhost",10010);
        String jsonStr="{\n" +
                "    \"answers\": ['x^{2}/16-y^{2}/9=1', 'a=4', 'c=5', 'b=3']\n" +
                ", \n"+
                "    \"lines\":['1a^{2}+b^{2}=c^{2}', 'x^{2}/16-y^{2}/9=1', 'p/2=-5\\\\rightarrowP=-10', 'x^{2}/a^{2}-y^{2}/b^{2}=1', 'e=c/a=5/4', '7.(10\\\\%)', '2a=8', 'c=5', 'b=3', '42', '\\\\Rightarrow']\n" +
                "\n" +
                "}";
        OutputStream os = s.getOutputStream();
        // The server keeps reading until the bytes parse as one complete JSON object, so a single
        // write with no terminator is enough to get a reply.
        os.write(jsonStr.getBytes());
        InputStream inputStream = s.getInputStream();
        byte[] bufArr = new byte[1024];
        int len = inputStream.read(bufArr);
        String str = new String(bufArr, 0, len);
        System.out.println(str);
        inputStream.close();
        s.close();
    }
}
