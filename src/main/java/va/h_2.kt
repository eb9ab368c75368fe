package va

typealias h_2 = events.Subscribe
