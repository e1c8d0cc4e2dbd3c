package app.ui.rating;

// What RatingDialogFragment reports to: the home screen's MainActivity.PromoCallback.
public interface PromoListener {
}
