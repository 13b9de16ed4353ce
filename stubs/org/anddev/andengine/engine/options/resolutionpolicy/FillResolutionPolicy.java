/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * The scene fills the whole view; the engine scales touches from the view to the camera.
 */
public class FillResolutionPolicy {
}
