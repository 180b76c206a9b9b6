/*
 * Runs a manual check that prints what the Maple computation core returns as the dot product of
 * two two-component vectors.
 */
package edu.pelvivex.auto.reasoning.core.maple.mapleTest;

import edu.pelvivex.auto.reasoning.core.maple.MapleComputationCore;

public class getDotProductTest
{
    public static void main(String[] args)
    {
        String vector1 = "(-2,3)";
        // The second vector mixes a number with the symbol m.
        String vector2 = "(3,m)";
        MapleComputationCore mapleComputationCore = new MapleComputationCore();
        String result = mapleComputationCore.getDotProduct(vector1, vector2);
        System.out.println(result);
    }
}
