package uistate;

/**
 * The state of a page's found-items session (SessionViewModel.uiState): whether its list may be
 * chosen from (NONE: no, CHECKABLE: with check boxes) and whether the results dialog is ready or failed.
 */
public enum Status {
    DEFAULT,
    NONE,
    CHECKABLE,
    READY,
    ERROR
}
