/*
 * Copies plain Java arrays into direct buffers in native byte order, the form that GL calls read.
 * Each buffer is rewound to position 0 so reading starts at the first element. mNumOfIndices
 * records how many indices the index buffer holds.
 */
package com.king.mobilenumbertracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Holds a mesh's vertices, indices and texture coordinates as the native-order buffers a GL mesh
 * draws from.
 */
public class Mesh {

	protected FloatBuffer mVerticesBuffer;
	protected ShortBuffer mIndicesBuffer;
	protected int mNumOfIndices;
	protected FloatBuffer mTextureBuffer;

	protected void setVertices(float[] vertices) {
		// Four bytes per float: 12 vertex floats allocate 48 bytes.
		mVerticesBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mVerticesBuffer.put(vertices);
		mVerticesBuffer.position(0);
	}

	protected void setIndices(short[] indices) {
		// Two bytes per short: 6 indices allocate 12 bytes.
		mIndicesBuffer = ByteBuffer.allocateDirect(indices.length * 2)
				.order(ByteOrder.nativeOrder()).asShortBuffer();
		mIndicesBuffer.put(indices);
		mIndicesBuffer.position(0);
		mNumOfIndices = indices.length;
	}

	protected void setTextureCoordinates(float[] textureCoords) {
		mTextureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mTextureBuffer.put(textureCoords);
		mTextureBuffer.position(0);
	}
}
