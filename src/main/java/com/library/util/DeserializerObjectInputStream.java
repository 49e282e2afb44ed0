package com.library.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class DeserializerObjectInputStream extends ObjectInputStream {

	public DeserializerObjectInputStream(InputStream in) throws IOException {
		super(in);
	}

	/**
	 * When the stream's serialVersionUID differs from the local class's, the local descriptor is
	 * used so older data still reads; unknown classes keep the stream descriptor.
	 */
	@Override
	protected ObjectStreamClass readClassDescriptor()
	throws IOException,ClassNotFoundException {
		ObjectStreamClass resultClassDescriptor =  super.readClassDescriptor();
		Class localClass; // the class in the local JVM that this descriptor represents.
		try {
			localClass = Class.forName(resultClassDescriptor.getName());
		} catch (ClassNotFoundException e) {
			return resultClassDescriptor;
		}

		ObjectStreamClass localClassDescriptor = ObjectStreamClass.lookup(localClass);
		// lookup returns null for classes that are not Serializable.
		if (localClassDescriptor != null) { // only if class implements serializable
			final long localSUID   = localClassDescriptor.getSerialVersionUID();
			final long streamSUID  = resultClassDescriptor.getSerialVersionUID();
			if (streamSUID != localSUID) { // check for serialVersionUID mismatch.
				resultClassDescriptor = localClassDescriptor; // Use local class descriptor for deserialization
			}
		}
		return resultClassDescriptor;
	}

}
