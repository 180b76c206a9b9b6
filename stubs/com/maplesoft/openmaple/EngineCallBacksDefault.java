// Stand-in for OpenMaple's EngineCallBacksDefault, which the core hands to the Engine.
package com.maplesoft.openmaple;

/**
 * Implements nothing, whereas OpenMaple's default prints the engine's text and errors.
 */
public class EngineCallBacksDefault implements EngineCallBacks {
}
