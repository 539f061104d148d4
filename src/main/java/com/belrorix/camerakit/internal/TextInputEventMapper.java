/*
 * Maps keyboard input actions to UI events. A keyboard request becomes a KeyboardShownEvent
 * carrying the text, selection, keyboard type, return key and enabled flag. A dismissal becomes
 * the shared empty placeholder, and a text selection becomes a SelectionChangedEvent. Any other
 * action type, or an unrecognised keyboard or return key value, throws NoBranchMatchedException.
 */
package com.belrorix.camerakit.internal;

public final class TextInputEventMapper implements Mapper {
    public static final TextInputEventMapper INSTANCE = new TextInputEventMapper();

    public final Object apply(Object obj) {
        InputKeyboardType keyboardType;
        InputReturnKey returnKey;
        InputAction inputAction = (InputAction) obj;
        Preconditions2.checkNotNull(inputAction, "it");
        if (inputAction instanceof KeyboardRequested) {
            KeyboardRequested keyboardRequested = (KeyboardRequested) inputAction;
            String text = keyboardRequested.text;
            int start = keyboardRequested.selectionStart;
            int end = keyboardRequested.selectionEnd;
            // Each keyboard type maps one to one onto the InputKeyboardType constant of the same
            // name, so a new source constant needs its own case here.
            switch (keyboardRequested.keyboardType) {
                case Text:
                    keyboardType = InputKeyboardType.Text;
                    break;
                case Number:
                    keyboardType = InputKeyboardType.Number;
                    break;
                case Phone:
                    keyboardType = InputKeyboardType.Phone;
                    break;
                case Url:
                    keyboardType = InputKeyboardType.Url;
                    break;
                default:
                    throw new NoBranchMatchedException();
            }
            // The six return key kinds map the same way; for example, Search becomes
            // InputReturnKey.Search.
            switch (keyboardRequested.returnKeyType) {
                case Done:
                    returnKey = InputReturnKey.Done;
                    break;
                case Go:
                    returnKey = InputReturnKey.Go;
                    break;
                case Next:
                    returnKey = InputReturnKey.Next;
                    break;
                case Return:
                    returnKey = InputReturnKey.Return;
                    break;
                case Search:
                    returnKey = InputReturnKey.Search;
                    break;
                case Send:
                    returnKey = InputReturnKey.Send;
                    break;
                default:
                    throw new NoBranchMatchedException();
            }
            // Text, selection bounds and the enabled flag pass through unchanged.
            return new KeyboardShownEvent(text, start, end, keyboardType, returnKey, keyboardRequested.enabled);
        } else if (inputAction instanceof KeyboardDismissed) {
            // A dismissal carries no data, so one shared placeholder stands for every dismissal.
            return EmptyPlaceholder.EMPTY;
        } else {
            if (inputAction instanceof TextSelection) {
                int selectionEnd = ((TextSelection) inputAction).end;
                // The event takes the start first and the end second.
                return new SelectionChangedEvent(((TextSelection) inputAction).start, selectionEnd);
            }
            // Reached by any action that is not one of the three handled types.
            throw new NoBranchMatchedException();
        }
    }
}
