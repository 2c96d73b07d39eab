/*
 * Fixed set of kinds a Collection can be, held in its type field.
 */
package app.model;

public enum CollectionType {
  QUEUE,
  STACK,
  RANDOMIZER
}
