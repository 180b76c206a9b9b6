// Stand-in for OpenMaple's EngineCallBacks: the engine stand-in sends no callbacks.
package com.maplesoft.openmaple;

/**
 * Declares no methods, unlike OpenMaple's interface, which declares the text and error callbacks
 * among others.
 */
public interface EngineCallBacks {
}
