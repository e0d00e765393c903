/*
 * Empty class holding no data, built by its no-argument constructor.
 */
package mobi.telvonia.demo.controllers.stamps.details.extras;

public class EmptyStampResult {
    public EmptyStampResult(){}
}
