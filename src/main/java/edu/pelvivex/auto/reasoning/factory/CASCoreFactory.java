/*
 * Creates one MapleComputationCore when the class loads and returns that same instance to every
 * caller.
 */
package edu.pelvivex.auto.reasoning.factory;

import edu.pelvivex.auto.reasoning.core.CASCore;
import edu.pelvivex.auto.reasoning.core.maple.MapleComputationCore;

public class CASCoreFactory
{

    private static final CASCore CORE = new MapleComputationCore();

    /**
     * The one core that every caller shares.
     */
    public static CASCore getCore()
    {
        return CORE;
    }
}
