/*
 * Abstract sink that combines SinkBase's implementation with the DataSink interface and adds no
 * members.
 */
package unnamed;

public abstract class AbstractSink extends SinkBase implements DataSink {}
