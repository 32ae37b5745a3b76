package oracle.jms;

/* Stand-in for the database's JMS queue properties (AQ): the broker's queues take the defaults. */
public class AQjmsDestinationProperty {
}
