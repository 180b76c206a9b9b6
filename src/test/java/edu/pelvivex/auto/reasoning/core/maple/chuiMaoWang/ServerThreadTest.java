package edu.pelvivex.auto.reasoning.core.maple.chuiMaoWang;

import edu.pelvivex.auto.reasoning.utils.LaTeX2Maple.LatexParse;

import org.junit.Test;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;

public class ServerThreadTest
{

    @Test
    public void answersEachAnswerWithTheLineItMatches() throws Exception
    {
        try (ServerSocket server = new ServerSocket(0); Socket client = new Socket("localhost", server.getLocalPort())) {
            new Thread(new ServerThread(server.accept())).start();
            client.getOutputStream().write(("{\"lines\": ['y=2x+1', 'e=c/a=5/4', '\\\\frac{1}{2}'],"
                    + " \"answers\": ['2c/a=5/2', 'x=1', '\\\\frac{1}{2}', 'y-1=2x']}").getBytes());
            InputStream reply = client.getInputStream();
            assertEquals("[1,-1,-1,0]", new Scanner(reply).useDelimiter("\\A").next());
        }
    }

    @Test
    public void convertsLatexToMaple()
    {
        assertEquals("1*a^(2)+b^(2)=c^(2)", LatexParse.getLaTeX2Maple("1a^{2}+b^{2}=c^{2}"));
        assertEquals("3*a*b*c*d", LatexParse.getLaTeX2Maple("3abcd"));
        assertEquals("2*(x+1)*(x-1)", LatexParse.getLaTeX2Maple("2(x+1)(x-1)"));
        assertEquals("e=c/a=5/4", LatexParse.getLaTeX2Maple("e=c/a=5/4"));
    }
}
