package app.net.data;

/**
 * Data of an answer that carries none; CodedObjectParser accepts it without a data node.
 */
public class EmptyData {
}
