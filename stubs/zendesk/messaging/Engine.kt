// Stand-in for the messaging SDK's engine type (not served).
package zendesk.messaging

interface Engine {
    val id: String
}
