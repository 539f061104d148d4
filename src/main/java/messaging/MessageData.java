package messaging;

/**
 * The JSON "data" value of a push message: the year that a registration-open or leaderboard-open
 * message announces.
 */
public class MessageData {
    public String registrationOpen;
    public String leaderboardOpen;
}
