/*
 * Listens on port 10010 and hands each accepted connection to a new ServerThread, which computes
 * and sends the reply.
 */
package edu.pelvivex.auto.reasoning.core.maple.chuiMaoWang;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class mapleServer {

    private final static int  port= 10010;

    public static void main(String[] args) throws IOException {
        while (true) {
            ServerSocket ss = new ServerSocket(port);
            System.out.println("服务器已经启动，等待连接");
            boolean flag = true;
            while (flag) {
                Socket s = ss.accept();
                System.out.println("与" + s.getRemoteSocketAddress() + "客户端连接成功！");
                // Each connection gets its own thread, so requests run at the same time against
                // the single core held statically by ServerThread.
                new Thread(new ServerThread(s)).start();
            }
            System.out.println("出现了异常数据");
            ss.close();
        }
    }

}
