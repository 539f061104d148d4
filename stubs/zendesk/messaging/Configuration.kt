// Stand-in for the messaging SDK's screen configuration type (not served).
package zendesk.messaging

interface Configuration
