/*
 * Lists two allocator modes, POOLED and BASIC, with empty constant bodies.
 */
package software.amazon.ion.impl.bin;

public enum PrivateIonManagedBinaryWriterBuilder$AllocatorMode{

    POOLED {

    },
    BASIC {

    };

}
