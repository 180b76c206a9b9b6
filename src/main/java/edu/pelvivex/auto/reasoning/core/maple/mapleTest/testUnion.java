/*
 * Runs a manual check that prints the union of two set literals as computed by the core from
 * CASCoreFactory.
 */
package edu.pelvivex.auto.reasoning.core.maple.mapleTest;

import edu.pelvivex.auto.reasoning.core.maple.MapleComputationCore;
import edu.pelvivex.auto.reasoning.factory.CASCoreFactory;

public class testUnion
{
    /**
     * The cast fails at class initialisation with ClassCastException if the factory returns
     * another CASCore type.
     */
    private static MapleComputationCore mp = (MapleComputationCore) CASCoreFactory.getCore();

    public static void main(String[] args)
    {
        String set1 = "{1,2,3}";
        String set2 = "{4,5}";
        System.out.println(mp.getUnion(set1, set2));
    }
}
