package edu.pelvivex.auto.reasoning.core.maple.mapleTest;

import edu.pelvivex.auto.reasoning.core.maple.MapleComputationCore;

public class getDotProductTest
{
    public static void main(String[] args)
    {
        String tep1 = "(-2,3)";
        String tep2 = "(3,m)";
        MapleComputationCore mapleComputationCore = new MapleComputationCore();
        // The second vector holds the symbol m, so the product (-2)*3 + 3*m = -6+3m cannot reduce
        // to a plain number.
        String result = mapleComputationCore.getDotProduct(tep1, tep2);
        System.out.println(result);
    }
}
