/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.opengl.vertex;

/**
 * A rectangle's vertices for GL; nothing is drawn here, so it holds none.
 */
public class RectangleVertexBuffer {
}
