/*
 * Holds a message and a name as public strings, both null until assigned.
 */
package app.model;

public class Message {
    public String message;
    public String name;
}
