package oracle.AQ;

/* Stand-in for the database's queue table properties (AQ): the payload type of a queue table. */
public class AQQueueTableProperty {
  private final String mPayloadType;

  public AQQueueTableProperty(String payloadType) {
    mPayloadType = payloadType;
  }
}
