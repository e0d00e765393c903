/*
 * Fieldless empty class; its single constructor takes no arguments.
 */
package mobi.telvonia.demo.controllers.stamps.details.extras;

public class EmptyStampState {
    public EmptyStampState(){}
}
