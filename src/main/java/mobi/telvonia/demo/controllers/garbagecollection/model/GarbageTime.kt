/*
 * An empty Gson target for time_to, compared by identity.
 */
package mobi.telvonia.demo.controllers.garbagecollection.model

class GarbageTime
