/*
 * Builds a flat rectangle mesh centred on the origin in the z = 0 plane, with texture coordinates
 * attached.
 */
package com.king.mobilenumbertracker;

public class SimplePlane extends Mesh {

	public SimplePlane() {
		this(1, 1);
	}

	public SimplePlane(float width, float height) {
		// Indices 0,1,2 and 1,3,2 form two triangles sharing the edge between corners 1 and 2.
		// Corners sit at plus or minus width and height, so the default plane is 2 by 2 units.
		short[] indices = new short[] { 0, 1, 2, 1, 3, 2 };
		float[] vertices = new float[12];
		vertices[0] = -width;
		vertices[1] = -height;
		vertices[2] = 0;

		vertices[3] = width;
		vertices[4] = -height;
		vertices[5] = 0;

		vertices[6] = -width;
		vertices[7] = height;
		vertices[8] = 0;

		vertices[9] = width;
		vertices[10] = height;
		vertices[11] = 0;

		this.setIndices(indices);
		this.setVertices(vertices);

		float[] texCoords = new float[] { 0, 1,
				1, 1,
				0, 0,
				1, 0
		};
		this.setTextureCoordinates(texCoords);
	}

}
