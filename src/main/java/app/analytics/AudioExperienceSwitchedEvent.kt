/*
 * Event for switching audio pack, with the pack id embedded in the label, so for id "x" the label
 * is "Switch::x". Equality and hash depend only on audioPackId.
 */
package app.analytics

class AudioExperienceSwitchedEvent(val audioPackId: String) :
    InteractionEvent(
        name = "AudioExperience",
        label = "Switch::$audioPackId",
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioExperienceSwitchedEvent) return false
        return audioPackId == other.audioPackId
    }

    override fun hashCode(): Int = audioPackId.hashCode()

    override fun toString(): String = "AudioExperienceSwitched(audioPackId=$audioPackId)"
}
