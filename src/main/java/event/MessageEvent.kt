package event

/**
 * The whiteboard's EventBus marker: posted when the graffiti layer's undo or redo stack changes.
 */
class MessageEvent
