/*
 * Package-private empty class that declares no fields or methods.
 */
package game.client.service;

class Placeholder {
}
