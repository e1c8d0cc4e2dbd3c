// Placeholder for the Open Measurement service script, which is not served here.
