/*
 * Empty class with no fields and only a no-argument constructor.
 */
package mobi.telvonia.demo.controllers.stamps.details.extras;

public class EmptyStampRequest {
    public EmptyStampRequest(){}
}
