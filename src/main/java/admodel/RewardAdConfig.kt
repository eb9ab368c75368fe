package admodel

class RewardAdConfig
