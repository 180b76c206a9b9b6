/*
 * Checks a ServerThread's reply over a real socket to a request that pairs lines with answers, and
 * checks LatexParse separately.
 */
package edu.pelvivex.auto.reasoning.core.maple.chuiMaoWang;

import edu.pelvivex.auto.reasoning.utils.LaTeX2Maple.LatexParse;

import org.junit.Test;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;

public class ServerThreadTest
{

    private static String reply(String request) throws Exception
    {
        // Port 0 picks a free port. The client connects first, then the accepted socket goes to
        // ServerThread on its own thread, and reads time out after 60 seconds.
        try (ServerSocket server = new ServerSocket(0); Socket client = new Socket("localhost", server.getLocalPort())) {
            client.setSoTimeout(60000);
            new Thread(new ServerThread(server.accept())).start();
            client.getOutputStream().write(request.getBytes());
            // The \A delimiter makes next return everything up to the end of the stream, so the
            // read ends only when ServerThread closes its side.
            return new Scanner(client.getInputStream()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void answersEachAnswerWithTheLineItMatches() throws Exception
    {
        // Each answer gets the index of the lines entry it matches, or -1: 2c/a=5/2 doubles
        // c/a=5/4 from entry 1, and y-1=2x rearranges entry 0.
        assertEquals("[1,-1,-1,0]", reply("{\"lines\": ['y=2x+1', 'e=c/a=5/4', '\\\\frac{1}{2}'],"
                + " \"answers\": ['2c/a=5/2', 'x=1', '\\\\frac{1}{2}', 'y-1=2x']}"));
        // longer than one 1024-byte read
        assertEquals("[0]", reply("{\"lines\": ['a=1'], \"answers\": ['a=1']" + String.format("%1100s", "}")));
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
